package app.common.code;

import app.scenic.data.Strings;

public class ResultCodeMapper {
    static {
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
    }

    public static int toResultCode(int scenicType) {
        switch (scenicType) {
            case 1: {
                return 201;
            }
            case 2: {
                return 202;
            }
            case 3: {
                return 203;
            }
            case 1104: {
                return 204;
            }
            default: {
                return 201;
            }
        }
    }
}
