/*
 * Runtime retention on types only lets code read a page class's path and title through reflection.
 * Both default to empty strings.
 */
package app.nav;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注页面类的路由路径与标题。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface PageRoute {
    String path() default "";
    String title() default "";
}
