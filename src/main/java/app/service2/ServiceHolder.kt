package app.service2

import service.ServiceApi
import service.ServiceApiImpl

/**
 * Holder object of service through which a service
 * is shared among the rest of the application
 */
class ServiceHolder {

    companion object {
        /**
         * Created once when the companion loads and shared by every getService caller.
         */
        private var service: ServiceApi = ServiceApiImpl()

        fun getService(): ServiceApi {
            return service
        }
    }
}
