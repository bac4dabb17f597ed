/*
 * Contract for tinting the system bars, setting their inset colour, toggling their visibility and
 * exposing the view that hosts them.
 */
package ee;

import android.view.ViewGroup;

public interface SystemUiController {
    
    void setTintNavigationBar(boolean b);
    
    void setTintStatusBar(boolean b);
    
    void setInsetForeground(int color);
    
    void setSystemUIVisible(boolean visible);
    
    ViewGroup getView();
}
