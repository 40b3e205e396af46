/*
 * Walks up a class's superclass chain to the first generic superclass whose first type argument is
 * a class or a parameterized type, and returns the classes named by that argument.
 */
package com.selrovel.core.api.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取泛型类型
 */
public class GenericTypes {

    /**
     * 从父类中 获得泛型类型
     */
    public static List<Class> getTypeArguments(Class clazz) {
        List<Class> classes = new ArrayList<Class>();
        while (clazz != Object.class) {
            Type genType = clazz.getGenericSuperclass();
            if (genType instanceof ParameterizedType) {
                Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                // A plain class argument, e.g. Foo extends Base<User>, yields [User].
                if (params[0] instanceof Class) {
                    classes.add((Class) params[0]);
                    return classes;
                } else if (params[0] instanceof ParameterizedType) {
                    ParameterizedType subParams = (ParameterizedType) params[0];
                    if (subParams.getRawType() instanceof Class) {
                        classes.add((Class) subParams.getRawType());
                    }
                    for (Type subParam : subParams.getActualTypeArguments()) {
                        if (subParam instanceof Class) {
                            classes.add((Class) subParam);
                        }
                    }
                    return classes;
                }
            }
            // A non-generic superclass, or one whose first argument is a type variable, continues
            // the walk upward; reaching Object returns an empty list.
            clazz = clazz.getSuperclass();
        }
        return classes;
    }

}
