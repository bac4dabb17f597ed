/*
 * Wraps a BriveDexDelegate client and a persistent data source for user-related calls.
 * getUserProfile runs the profile request on the IO dispatcher and turns the callback outcome into
 * a Boolean. Only the success callback produces true.
 */
package app.profile

import com.calrifen.calls.NxCallBack
import com.calrifen.calls.annotations.CALLTAG
import app.brivedex.BriveDexDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import persistent.PersistentDataSource
import retrofit2.Response
import java.io.IOException

class UserRepository(
    val client: BriveDexDelegate,
    private val db: PersistentDataSource
){

    /**
     * Delegates straight to db.createDataBase(); nothing else is reset here.
     */
    fun clearDatabase(){ db.createDataBase() }

    suspend fun getUserProfile(name:String, email:String):Boolean = withContext(Dispatchers.IO) {
        // This single-element array is shared with the anonymous callback, which writes the
        // outcome into it. It starts false, so any path other than success leaves the result
        // false.
        val result = booleanArrayOf(false)
        // The name is passed before the callback and the email after it, matching the delegate's
        // parameter order.
        client.getUserProfile(  name, object: NxCallBack<Any> (){
            override fun success(
                response:Response<Any>?,
                @CALLTAG tag:String?) {
                // This is the only branch that sets true. Every one of the six error callbacks
                // below writes false.
                result[0] = true
            }

            override fun unexpectedError(
                t:Throwable,
                @CALLTAG tag:String){
                result[0] = false
            }

            override fun networkError(e:IOException,
                                      @CALLTAG tag:String){
                result[0] = false
            }

            override fun serverError(response:Response<*>?,
                                     @CALLTAG tag:String?){
                result[0] = false
            }
            override fun clientError(response:Response<*>?,
                                     @CALLTAG tag:String?){
                result[0] = false
            }
            override fun unHandledState(response:Response<*>?,
                                        @CALLTAG tag:String?){
                result[0] = false
            }
            override fun notFound(response:Response<Any>?,
                                  @CALLTAG tag:String?){
                result[0] = false
            }
        },email  )

        // The value is read as soon as client.getUserProfile returns. Only a callback that has
        // already run by that point affects the returned Boolean.
        result[0]
    }

}
