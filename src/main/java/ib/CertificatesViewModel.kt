package ib

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.menu.presenter.MenuPresenter
import com.calrifen.beans.Certificate
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.services.EvteLixService
import persistent.PersistentDataSource3

/**
 * The user's certificates as stored; refreshCertificates asks the background service to fetch
 * them again, and the stored list then updates.
 */
class CertificatesViewModel(
    private val app: EvteLixApplication,
    private val dataSource: PersistentDataSource3,
    private val menuPresenter: MenuPresenter
) : ViewModel() {

    val certificates: LiveData<List<Certificate>> =
        dataSource.getCertificates().asLiveData(viewModelScope.coroutineContext)

    fun refreshCertificates() {
        val intent = Intent(app, EvteLixService::class.java)
        intent.action = "com.nornetor.herbalife.ACTION.MSG_GET_USER_CERTIFICATES"
        app.startService(intent)
    }
}
