// Stand-in for the RxHttp request interface (not served): b(type) gives the parsed body.
package h.f.i;

import io.reactivex.rxjava3.core.Observable;

public interface r {
    <T> Observable<T> b(Class<T> type);
}
