package colors

/**
 * Picks the colour of a title or tag from the title_colors palette: the same id always gets the
 * same entry, and a missing id gets the first one.
 */
object ColorResolver {
    fun resolve(colors: IntArray, id: String?): Int =
        if (colors.isEmpty()) 0 else colors[Math.floorMod(id?.hashCode() ?: 0, colors.size)]
}
