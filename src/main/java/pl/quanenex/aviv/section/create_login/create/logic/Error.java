/*
 * Mutable holder for a field key, a reason and a numeric code, with a toString that prints all
 * three and quotes the two strings; any value left unset prints as null.
 */
package pl.quanenex.aviv.section.create_login.create.logic;

public class Error {
    private String fieldKey;
    private String reason;
    private Integer code;

    public void setFieldKey(String fieldKey){
        this.fieldKey = fieldKey;
    }
    public void setCode(Integer code){
        this.code = code;
    }
    public void setReason(String reason){
        this.reason = reason;
    }
    public Integer getCode(){
        return code;
    }
    public String getReason(){
        return reason;
    }
    public String getFieldKey(){
        return fieldKey;
    }

    @Override
    public String toString() {
        return "Error{" +
                "fieldKey='" + fieldKey + '\'' +
                ", code=" + code +
                ", reason='" + reason + '\'' +
                '}';
    }
}
