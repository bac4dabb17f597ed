/*
 * Specialises the inherited zip download for player content and passes every constructor argument
 * unchanged to DownloadZipItemTask. The URL lookup is replaced by a ContentUrlsObj built locally,
 * and the start parameters are fixed to the player page. ETag caching uses the "player" tag:
 * getUserAgent reads it and onResponseHeaders stores it.
 */
package app.download

import data.ContentOptions
import app.brivedex.BriveDexDelegate
import app.service.DownloadProgressListener
import com.calrifen.BriveDex
import com.calrifen.beans.ContentUrlsObj
import com.calrifen.beans.LinkObj
import com.calrifen.calls.NxBaseCallBack
import com.nornetor.newadvantagenx.EvteLixApplication
import java.net.URL
import okhttp3.Response

internal class PlayerContentUrlsProvider(
    context: EvteLixApplication?,
    client: BriveDexDelegate?,
    certificateDao: DownloadProgressListener?,
    path: String?,
    callBack: NxBaseCallBack<*>?,
    isLoginCheck: Boolean,
    titleId: String?,
    stateCode: String?,
    certification: String?,
    contentOptions: ContentOptions?
) : DownloadZipItemTask(
    context,
    client,
    certificateDao,
    path,
    callBack,
    isLoginCheck,
    titleId,
    stateCode,
    certification,
    contentOptions
) {
    /**
     * The uri argument is ignored, and the binary link comes from the inherited binaryLink().
     */
    override fun fetchContentUrls(uri: URL): ContentUrlsObj {
        return ContentUrlsObj().also { objCourse ->
            objCourse.contentType = "player"
            objCourse.links = LinkObj().apply { binary = binaryLink() }
        }
    }

    /**
     * Built with the one-argument constructor, so assessmentType is None and assessmentName is
     * empty.
     */
    override fun getResult(): StartParams = StartParams("player")

    /**
     * Throws if BriveDex.mPref is null. Uses the same "player" tag as onResponseHeaders so
     * stored and sent values match.
     */
    override fun getUserAgent(): String {
        val settings = BriveDex.mPref!!
        // without a stored entry for this key no ETag is sent
        return if (!settings.contains(BriveDex.getETagKeySp("player"))) {
            ""
        } else {
            BriveDex.getETagValueForCalltag("player")
        }
    }

    override fun onResponseHeaders(response: Response) {
        // Stores this response's ETag so the next getUserAgent call can return it.
        BriveDex.saveETagValueFromResponse("player", response)
    }

    companion object
}
