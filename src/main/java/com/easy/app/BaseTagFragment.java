/*
 * Records request tags added by a subclass and, on detach, passes each recorded tag to the
 * subclass's cancelTag so the work tied to it can be stopped.
 */
package com.easy.app;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTagFragment extends Detachable {
    private List<String> tagList;

    public BaseTagFragment() {
        if (tagList != null) {
            tagList = new ArrayList<>();
        }
    }

    public abstract void cancelTag(String tag);

    /**
     * The list is created on first use, and duplicates are kept, so a tag added twice is cancelled
     * twice.
     */
    protected void addTag(String tag) {
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        this.tagList.add(tag);
    }

    @Override
    public void onDetach() {
        if (tagList != null) {
            for (String tag : tagList) {
                cancelTag(tag);
            }
        }
    }
}
