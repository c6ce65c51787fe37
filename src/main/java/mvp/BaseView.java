package mvp;

/**
 * A screen that a presenter drives (BasePresenter.attachView).
 */
public interface BaseView {
}
