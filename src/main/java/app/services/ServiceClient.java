/*
 * Keeps the FaceDetectorOptionsKey passed in at construction together with the event logger that
 * NetworkModule returns for the "common" name.
 */
package app.services;

import app.network.EventLogger;
import app.network.NetworkModule;

import app.vision.FaceDetectorOptionsKey;

public final class ServiceClient {

    private final EventLogger commonLogger;
    private final FaceDetectorOptionsKey service;

    public ServiceClient(FaceDetectorOptionsKey service){
        this.commonLogger = NetworkModule.getLogger("common");
        this.service = service;
    }
}
