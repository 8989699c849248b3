package com.easy.app;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for accessing {@link AccessibilityNodeProvider}.
 */
public class NodeProviderCompat {

    /**
     * Typed as Object so this field's type never names an API 16 class; it holds an Api19Provider,
     * an Api16Provider or null.
     */
    private final Object provider;

    public NodeProviderCompat() {
        // KitKat is tested first because Api19Provider extends Api16Provider and adds findFocus;
        // testing Jelly Bean first would never pick it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            provider = new Api19Provider(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            provider = new Api16Provider(this);
        } else {
            // Below Jelly Bean there is no provider, so getProvider returns null.
            provider = null;
        }
    }

    /**
     * @return The provider.
     */
    public Object getProvider() {
        return provider;
    }

    /**
     * Class constructor.
     *
     * @param provider The SDK object.
     */
    public NodeProviderCompat(Object provider) {
        // Wraps the given object as is, with no version check.
        this.provider = provider;
    }

    /**
     * Returns the node info for the focused view.
     *
     * @param focus The kind of focus to look up.
     * @return The node info of the focused view, or null.
     */
    public AccessibilityNodeInfoCompat findFocus(int focus) {
        // Null means no focused node; Api19Provider passes it on as null.
        return null;
    }

    /**
     * Creates a new {@link AccessibilityNodeInfoCompat}.
     *
     * @param virtualViewId A client defined virtual view id.
     * @return A populated {@link AccessibilityNodeInfoCompat} for the view with
     * the provided virtual id or null if such view does not exist.
     */
    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // Null means no view has this virtual id; Api16Provider returns null to the platform.
        return null;
    }

    /**
     * Finds {@link AccessibilityNodeInfoCompat}s by text.
     *
     * @param text         The searched text.
     * @param virtualViewId A client defined virtual view id.
     * @return A list of node info.
     */
    public List<AccessibilityNodeInfoCompat> findAccessibilityNodeInfosByText(
            String text, int virtualViewId) {
        // Null, not an empty list, reaches the platform unchanged.
        return null;
    }

    /**
     * Performs an action on a view.
     *
     * @param virtualViewId A client defined virtual view id.
     * @param action        The action to perform.
     * @param arguments     Optional action arguments.
     * @return Whether the action was performed.
     */
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // By default no action is reported as performed.
        return false;
    }

    /**
     * Forwards platform calls to the owner and unwraps each AccessibilityNodeInfoCompat result.
     */
    static class Api16Provider extends AccessibilityNodeProvider {

        final NodeProviderCompat owner;

        Api16Provider(NodeProviderCompat owner) {
            this.owner = owner;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat info = owner
                    .createAccessibilityNodeInfo(virtualViewId);
            if (info == null) {
                return null;
            }
            return info.unwrap();
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(
                String searched, int virtualViewId) {
            List<AccessibilityNodeInfoCompat> infos = owner
                    .findAccessibilityNodeInfosByText(searched, virtualViewId);
            if (infos == null) {
                return null;
            }
            List<AccessibilityNodeInfo> result = new ArrayList<>();
            final int infoCount = infos.size();
            // Every list entry must be non-null, or unwrap throws NullPointerException.
            for (int i = 0; i < infoCount; i++) {
                AccessibilityNodeInfoCompat info = infos.get(i);
                result.add(info.unwrap());
            }
            return result;
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return owner
                    .performAction(virtualViewId, action, arguments);
        }
    }

    /**
     * Adds findFocus, which the platform provider gains from API 19.
     */
    static class Api19Provider extends Api16Provider {

        Api19Provider(NodeProviderCompat owner) {
            super(owner);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat info = owner
                    .findFocus(focus);
            if (info == null) {
                return null;
            }
            return info.unwrap();
        }
    }
}
