/*
 * Throwable raised with a fixed message that behaves like a value object: equality, hash and
 * string form depend only on that message, and it always reports no cause.
 */
package unnamed;

/**
 * A client already exists exception.
 */
public final class ClientAlreadyExistException extends Throwable {
  public final String message;

  /**
   * Creates an instance of this class.
   */
  public ClientAlreadyExistException() {
    super("InstallIdentifierClient instance already exist", null);
    this.message = "InstallIdentifierClient instance already exist";
  }

  @Override
  public String getMessage() {
    return this.message;
  }

  @Override
  public Throwable getCause() {
    return null;
  }

  @Override
  public String toString() {
    return CommonHelpers.appendTwo(new StringBuilder().append("ClientAlreadyExist(message="), this.message, ", cause=null)");
  }

  @Override
  public int hashCode() {
    // Equal messages give equal hashes, so the hash stays consistent with equals.
    return this.message.hashCode()*31 + 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ClientAlreadyExistException) {
        ClientAlreadyExistException exception = (ClientAlreadyExistException)other;
        // The only constructor always sets the same text, so any two instances compare equal.
        return Equality.areEqual(this.message, exception.message) ? true : false;
      } else {
        return false;
      }
    } else {
      return true;
    }
  }
}
