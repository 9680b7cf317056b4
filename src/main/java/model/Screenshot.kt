package model

import android.graphics.Bitmap

/** A captured card: the JPEG file name it is saved under and its bitmap. */
data class Screenshot(val fileName: String, val bitmap: Bitmap)
