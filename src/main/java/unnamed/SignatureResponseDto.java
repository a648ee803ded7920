/*
 * Value class for a signature response with three string fields. Equality needs all three to be
 * equal, and the hash combines keyId and value through MathUtils.combineHash before adding the
 * hash of responseData.
 */
package unnamed;

public final class SignatureResponseDto {
    public final String keyId;
    public final String value;
    public final String responseData;

    public SignatureResponseDto(String keyId, String value, String responseData) {
        this.keyId = keyId;
        this.value = value;
        this.responseData = responseData;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignatureResponseDto)) {
            return false;
        }
        SignatureResponseDto signatureResponseDto = (SignatureResponseDto) obj;
        // Fields are compared with equals, so null fields make this line throw.
        return this.keyId.equals(signatureResponseDto.keyId) && this.value.equals(signatureResponseDto.value) && this.responseData.equals(signatureResponseDto.responseData);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.responseData.hashCode() + MathUtils.combineHash(this.keyId.hashCode() * 31, 31, this.value);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Produces text in the form SignatureResponseDto(keyId=..., value=..., responseData=...).
        return TextAppender.appendAndClose(new StringBuilder("SignatureResponseDto(keyId=").append(this.keyId).append(", value=").append(this.value)
                .append(", responseData="), this.responseData, ')');
    }
}
