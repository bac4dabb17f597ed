package app.profile

import android.graphics.Bitmap
import db.a_2
import db.c_2
import db.e_2
import vision.VisionImage

class FaceDetector (private val listener: FaceDetectorListener){
  /**
   * Holds one id at a time; callbacks read it when they fire and report the latest id given to
   * detectFaces.
   */
  private  lateinit var imageId:String
    private fun processImage(image: VisionImage) {

        // Detector options: modes set to 2, minimum face size 0.15
        val realTimeOpt = e_2.a_2().f(2).d(2).c(2).e(0.15f).b().a()

        val detector = c_2.a(realTimeOpt)

        val result = detector.X(image)
                .f { faces ->
                    if(faces.size==1)
                        listener.onFacesDetected(faces,imageId)
                    else
                        listener.onDetectionError("",imageId)

                }.d { e->
                  listener.onDetectionError(e.message?:"",imageId)
                }


    }




     fun detectFaces(bitmap:Bitmap,imageId:String) {
         val image = VisionImage.fromBitmap(bitmap, 0)
         // Set before processImage so the detector callbacks see this image's id.
         this.imageId = imageId
        processImage(image)
    }


    interface FaceDetectorListener {
        fun onFacesDetected(faces: List<a_2>, id:String)
        fun onDetectionError(message: String,id:String)
    }

}
