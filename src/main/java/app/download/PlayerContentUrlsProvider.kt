package app.download

import app.content.ContentOptions
import app.brivedex.BriveDexDelegate
import app.service.CertificateDao
import com.calrifen.BriveDex
import com.calrifen.beans.ContentUrlsObj
import com.calrifen.beans.LinkObj
import com.calrifen.calls.NxBaseCallBack
import com.nornetor.newadvantagenx.EvteLixApplication
import java.net.URL
import ug.d0_2

internal class PlayerContentUrlsProvider(
    context: EvteLixApplication?,
    client: BriveDexDelegate?,
    certificateDao: CertificateDao?,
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
     * Ignores uri. The result is built locally with a "player" type and the binaryLink() binary.
     */
    override fun fetchContentUrls(uri: URL): ContentUrlsObj {
        return ContentUrlsObj().also { objCourse ->
            objCourse.contentType = "player"
            objCourse.links = LinkObj().apply { binary = binaryLink() }
        }
    }

    /**
     * Empty assessment value, so assessmentType is always None here.
     */
    override val result: StartParams get() = StartParams("player")

    /**
     * Throws if storage.settings is null. Uses the same "player" tag as saveETagFromResponse so
     * stored and sent values match.
     */
    override fun getUserAgent(): String {
        val settings = storage.settings!!
        // without a stored entry for this key no ETag is sent
        return if (!settings.contains(settingsKey)) {
            ""
        } else {
            BriveDex.getETagValueForCalltag("player")
        }
    }

    override fun saveETagFromResponse(response: d0_2) {
        BriveDex.saveETagValueFromResponse("player", response)
    }

    companion object
}
