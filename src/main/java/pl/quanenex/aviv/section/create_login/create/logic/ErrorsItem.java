/*
 * Holds the same three values as Error, but the JsonProperty annotations let Jackson map the JSON
 * keys field_key, reason and code onto the private fields.
 */
package pl.quanenex.aviv.section.create_login.create.logic;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ErrorsItem{

	@JsonProperty("field_key")
	private String fieldKey;

	@JsonProperty("reason")
	private String reason;

	@JsonProperty("code")
	private Integer code;

	public void setFieldKey(String fieldKey){
		this.fieldKey = fieldKey;
	}

	public void setReason(String reason){
		this.reason = reason;
	}

	public void setCode(Integer code){
		this.code = code;
	}

	public String getFieldKey(){
		return fieldKey;
	}

	public String getReason(){
		return reason;
	}

	public Integer getCode(){
		return code;
	}
}
