// Stand-in for RuStore SDK OnFailureListener (the app names it TaskFailureListener).
package unnamed;

public interface TaskFailureListener {
    void onFailure(Throwable error);
}
