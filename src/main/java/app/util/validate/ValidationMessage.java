/*
 * Supplies the error text for a failed InputValidator check, keyed by the same type codes.
 * getMessage stores the chosen text in the message field and returns it.
 */
package app.util.validate;

public class ValidationMessage {
    private String message;
    private int type;

    public String getDefaultMessage() {
        this.message = "不符合要求";
        return "不符合要求";
    }

    public String getMessage() {
        int i = this.type;
        // Code 187, like any code not listed below, yields an empty string, and getDefaultMessage
        // supplies the general fallback text.
        if (i != 187) {
            switch (i) {
                case 176:
                    this.message = "请输入正确手机号码";
                    break;
                case 177:
                    this.message = "请输入正确座机号码";
                    break;
                case 178:
                    this.message = "请输入正确邮箱";
                    break;
                case 179:
                    this.message = "请输入正确地址";
                    break;
                case 180:
                    this.message = "请输入正确中文";
                    break;
                case 181:
                    this.message = "请输入正确用户名";
                    break;
                default:
                    this.message = "";
                    break;
            }
        } else {
            this.message = "";
        }
        return this.message;
    }
}
