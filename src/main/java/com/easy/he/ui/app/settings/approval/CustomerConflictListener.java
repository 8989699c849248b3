/*
 * Provides one shared listener instance whose onCheckedChange ignores the type and ids it
 * receives.
 */
package com.easy.he.ui.app.settings.approval;

import com.easy.he.adapter.ApprovalConflictCustomerListAdapter;

public final class CustomerConflictListener implements ApprovalConflictCustomerListAdapter.OnGroupCheckedChangeListener {

    public static final CustomerConflictListener INSTANCE = new CustomerConflictListener();

    private CustomerConflictListener() {
    }

    @Override
    public void onCheckedChange(int type, String ids) {
    }
}
