/*
 * Runs ML Kit face detection on a bitmap and reports the outcome through FaceDetectorListener,
 * tagged with an id supplied by the caller. detectFaces wraps the bitmap, stores the id and calls
 * processImage. processImage builds a new detector client for each image, starts an asynchronous
 * task, and closes that client when the task ends.
 */
package app.profile

import android.graphics.Bitmap
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import vision.VisionImage

class FaceDetector (private val listener: FaceDetectorListener){
  /**
   * Holds one id at a time; processImage copies it when detection starts, so callbacks report the
   * id given with that image.
   */
  private  lateinit var imageId:String
    private fun processImage(image: VisionImage) {

        // Detector options: modes set to 2, minimum face size 0.15
        val realTimeOpt = FaceDetectorOptions.Builder().setPerformanceMode(2).setLandmarkMode(2).setClassificationMode(2).setMinFaceSize(0.15f).enableTracking().build()

        val detector = FaceDetection.getClient(realTimeOpt)
        val id = imageId

        val result = detector.process(image)
                .addOnSuccessListener { faces ->
                    if(faces.size==1)
                        listener.onFacesDetected(faces,id)
                    else
                        listener.onDetectionError("",id)

                }.addOnFailureListener { e->
                  listener.onDetectionError(e.message?:"",id)
                }.addOnCompleteListener {
                  // The complete listener runs after both success and failure, so the client
                  // created for this call is released on either path.
                  detector.close()
                }


    }




     fun detectFaces(bitmap:Bitmap,imageId:String) {
         val image = VisionImage.fromBitmap(bitmap, 0)
         this.imageId = imageId
        processImage(image)
    }


    interface FaceDetectorListener {
        fun onFacesDetected(faces: List<Face>, id:String)
        fun onDetectionError(message: String,id:String)
    }

}
