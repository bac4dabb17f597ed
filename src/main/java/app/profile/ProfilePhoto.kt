package app.profile

/**
 * A new photo is accepted but has no path, so isUsable() is false.
 */
data class ProfilePhoto (var path:String = "",
                         var isAccepted:Boolean = true,
                         var realPhotoName:String = ""){
    /**
     * A rejected photo yields an empty string, the same as having no path.
     */
    fun getAcceptedPath():String{
        return if(isAccepted) path
            else ""
    }

    fun hasPath():Boolean{
        return path.length > 0
    }

    fun isUsable():Boolean{
        return (path.length > 0 && isAccepted)
    }
}
