/*
 * Declares the model calls for a case's contracts: listing them, downloading one file to a given
 * folder and name, and deleting one by id, each through a DataCallback.
 */
package com.easy.app;

import com.easy.he.bean.CaseContractBean;

import java.io.File;
import java.util.List;

/**
 * Model contract for a case's contracts.
 */
public abstract class ContractModel extends OkGoModel {

    public abstract void refresh(String caseId, String userId, DataCallback<List<CaseContractBean>> callback);

    public abstract void download(String filePath, String outName, String outDir, DataCallback<File> callback);

    public abstract void delete(String id, String userId, DataCallback<String> callback);
}
