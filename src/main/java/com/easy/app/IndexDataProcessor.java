package com.easy.app;

import java.util.List;

/**
 * 索引数据处理
 */

public interface IndexDataProcessor {
    /**
     * 填充索引tag
     */
    IndexDataProcessor fillInexTag(List<? extends IndexData> sourceList);

    /**
     * 转换原始数据
     */
    IndexDataProcessor convert(List<? extends IndexData> userList);

    /**
     * 对原始的数据进行排序
     */
    IndexDataProcessor sortSourceDatas(List<? extends IndexData> sourceList);

    /**
     * 对转换后的数据进行排序
     */
    IndexDataProcessor getSortedIndexDatas(List<? extends IndexData> tagList, List<String> sortedTag);
}
