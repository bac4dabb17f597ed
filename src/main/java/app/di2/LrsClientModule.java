/*
 * Builds the LrsClient as an ActorIds, passing the application twice, the LRS endpoint URL from
 * the delegate's Urls, and the intuition_home_page string resource.
 */
package app.di2;

import lrs.ActorIds;
import lrs.LrsClient;
import app.brivedex.BriveDexDelegate;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

public class LrsClientModule {

  public LrsClient provideLrsClient(EvteLixApplication application, BriveDexDelegate nxApi) {
    return new ActorIds(application, application, nxApi.getUrls().getLrsEndPointUrl(),
        application.getResources().getString(R.string.intuition_home_page));
  }
}
