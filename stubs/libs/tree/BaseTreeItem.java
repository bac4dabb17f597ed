package tree;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RecyclerViewItem of the multilevelview library (not served): one row of a tree shown
 * by com.multilevelview.MultiLevelRecyclerView, with its depth, its children and whether they are
 * shown.
 */
public class BaseTreeItem {

    private final int level;
    private List<? extends BaseTreeItem> children = new ArrayList<>();
    private boolean expanded;

    public BaseTreeItem(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public List<? extends BaseTreeItem> getChildren() {
        return children;
    }

    public void setChildren(List<? extends BaseTreeItem> children) {
        this.children = children;
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
