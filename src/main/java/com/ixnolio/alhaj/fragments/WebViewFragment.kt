/*
 * Holds a private key, "param1", for a file-name argument.
 */
package com.ixnolio.alhaj.fragments

private const val ARG_FILE_NAME = "param1"
