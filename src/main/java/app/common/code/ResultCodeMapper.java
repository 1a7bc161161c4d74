/*
 * Maps an integer scenic type to one of the VRVideoMultiItem type constants through one static
 * switch.
 */
package app.common.code;

import com.obtavio.northworld.bean.VRVideoMultiItem;

import app.scenic.data.Strings;

public class ResultCodeMapper {
    static {
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
    }

    /**
     * Inputs 1, 2, 3 and 1104 map to street, VR, VR video and video. Any other value, such as 0 or
     * 4, falls to TYPE_STREET, which is the same result as 1.
     */
    public static int toItemType(int scenicType) {
        switch (scenicType) {
            case 1: {
                return VRVideoMultiItem.TYPE_STREET;
            }
            case 2: {
                return VRVideoMultiItem.TYPE_VR;
            }
            case 3: {
                return VRVideoMultiItem.TYPE_VR_VIDEO;
            }
            case 1104: {
                return VRVideoMultiItem.TYPE_VIDEO;
            }
            default: {
                return VRVideoMultiItem.TYPE_STREET;
            }
        }
    }
}
