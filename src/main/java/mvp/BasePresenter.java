package mvp;

import androidx.annotation.NonNull;

/**
 * Holds the view it drives between attachView and detachView.
 */
public abstract class BasePresenter<T extends BaseView> {
    protected T view;

    @SuppressWarnings("unchecked")
    public void attachView(@NonNull BaseView view) {
        this.view = (T) view;
    }

    public void detachView() {
    }
}
