package app.scenic.data;

import com.github.megatronking.stringfog.xor.StringFogImpl;

/**
 * 字符串工具类
 * 提供 StringFog 字符串解密功能
 */
public final class Strings {

    /**
     * StringFog 解密实现
     */
    public static final StringFogImpl fogImpl = new StringFogImpl();

    /**
     * 解码字符串
     * 
     * @param data 编码后的字符串
     * @return 解码后的字符串
     */
    public static String decode(String data) {
        return fogImpl.decrypt(data.getBytes(), "STRINGFOG_KEY_PLACEHOLDER".getBytes());
    }

}
