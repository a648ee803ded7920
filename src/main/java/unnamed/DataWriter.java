/*
 * Declares four write operations for UTF text, chars, longs and strings.
 */
package unnamed;

public interface DataWriter {
    void writeUtf(String v);

    void writeChar(char v);

    void writeLong(long v);

    void writeString(String v);
}
