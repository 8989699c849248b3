/*
 * Success and failure callbacks for three operations: refreshing a list of contract beans,
 * downloading a file, and deleting.
 */
package com.easy.app;

import com.easy.he.bean.CaseContractBean;

import java.io.File;
import java.util.List;

public interface CaseContractView extends BaseView {
    void refreshSucceed(List<CaseContractBean> data);

    void refreshFailed(String msg);

    void downloadSucceed(File file);

    void downloadFailed(String msg);

    void deleteSucceed();

    void deleteFailed(String msg);
}
