package com.easy.app;

public final class PinyinHelper
{
    /**
     * 从指定位置获取value
     *
     * @param	bits_data            每个值第9位的标志位
     * @param	value_data           每个值的低8位
     * @param	pos			         在该部分中的偏移
     */
    private static short lookupIndex(byte[] bits_data, byte[] value_data, int pos) {

        int cslen = 8; // bits length
        short csi;
        short value0;

        // Each bits byte holds the ninth bit for 8 positions: pos 10 reads byte 1 with masks[2].
        int term = pos / cslen;
        int c = pos % cslen;
        value0 = (short) (value_data[pos] & 0xFF);
        // If value byte is 0x25 and the flag is set, the result is 0x125, which is 293.
        csi = (short) (PinyinData.masks[c] & bits_data[term]);

        // if (csi) is not 0, then set the 9th bit (0b100000000)
        return (csi == 0) ? value0 : (short)((value0 | 0x100));
    }



    private static int getPinyinIndex(char ch) {

        int start, size;
        int k;

        // find pinyin from the first part
        k = ch - 19968; // Unicode start position
        // The first table covers offsets 0 to 6999 from U+4E00.
        if (k >= 0 && k < 7000) { // still the first part
            return lookupIndex(PinyinBitsFirst.bits,
                    PinyinBitsFirst.values, k);
        }

        // find pinyin from the second part
        start = 7000;
        size = 7000;
        if (start <= k && k < start + size) {
            return lookupIndex(PinyinBitsSecond.bits,
                    PinyinBitsSecond.values, k - start);
        }

        // find pinyin from the third part
        start += size;

        // Any offset past 13999 indexes the third table.
        return lookupIndex(PinyinBitsThird.bits,
                PinyinBitsThird.values, k - start);

    }

    /**
     * 是否为汉字
     *
     * @param	ch     			 待判断的字符,形如'汉','A','1','*'
     * @return   boolean
     */
    public static boolean isChinese(char ch) {
        // A character in U+4E00..U+9FA5 counts only when its index is positive; U+3007 needs no
        // lookup.
        return (('\u4e00' <= ch
                && ch <= '\u9fa5' && getPinyinIndex(ch) > 0)
                || '\u3007' == ch);
    }
    /**
     * @param	ch     			 待变换的汉字,形如'汉','A','1','*'
     * @return   pinyin的str
     */
    public static String toPinyin(char ch){
        if(isChinese(ch)) {
            int index;

            // U+3007 lies below U+4E00, so it must return before getPinyinIndex is reached.
            if(ch == '\u3007') {
                return "LING";
            }

            index = getPinyinIndex(ch);
            return PinyinData.names[index];

        } else {
            // Anything that is not Chinese comes back as a one-character string.
            return String.valueOf(ch);
        }
    }


}
