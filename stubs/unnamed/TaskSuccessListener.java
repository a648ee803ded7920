// Stand-in for RuStore SDK OnSuccessListener (the app names it TaskSuccessListener).
package unnamed;

public interface TaskSuccessListener {
    void onSuccess(Object result);
}
