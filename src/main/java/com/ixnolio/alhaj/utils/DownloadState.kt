/*
 * Names the four states a download can be in.
 */
package com.ixnolio.alhaj.utils

enum class DownloadState {
    NONE, DOWNLOADED, FAILED, LOADING
}
