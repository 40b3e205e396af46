// Stand-in for the MagicWindow deep-link SDK's marker of the default landing activity
// (cn.magicwindow.mlink.annotation.MLinkDefaultRouter), which no registry serves.
package cn.magicwindow.mlink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MLinkDefaultRouter {
}
