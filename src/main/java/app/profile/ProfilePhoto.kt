package app.profile

/**
 * A new photo is accepted but has no path, so it is not usable.
 */
data class ProfilePhoto (var path:String = "",
                         var accepted:Boolean = true,
                         var realPhotoName:String = ""){
    /**
     * A rejected photo yields an empty string, the same as having no path.
     */
    val uploadImage:String get() {
        return if(accepted) path
            else ""
    }

    val hasPath:Boolean get() {
        return path.length > 0
    }

    val usable:Boolean get() {
        return (path.length > 0 && accepted)
    }
}
