/*
 * Holds one menu resource id, assigned once in the static initializer.
 */
package resources;

public final class MenuRes
{
    public static final int crop_image_menu;

    static
    {
        crop_image_menu = 2131623936;
    }
}
