/*
 * Pairs a complaint file with its upload progress in one event object.
 */
package com.ixnolio.alhaj.utils.files

import com.ixnolio.alhaj.model.ComplaintFile

class ReportImageUploadEvent(val complaintFile: ComplaintFile,
                             val progress: Float)
