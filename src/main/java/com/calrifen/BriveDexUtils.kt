/*
 * Wraps a file as a multipart form part named "image". Its media type comes from Android's MIME
 * map for the file's extension, falling back to "image/<extension>" when the map has no entry.
 */
package com.calrifen

import android.webkit.MimeTypeMap
import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

fun createPhotoUploadBody(file: File): MultipartBody.Part {
    val extension = MimeTypeMap.getFileExtensionFromUrl(file.toString())
    val requestBody: RequestBody = file.asRequestBody((MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "image/$extension").toMediaTypeOrNull())
    return MultipartBody.Part.createFormData("image", file.getName(), requestBody)
}
