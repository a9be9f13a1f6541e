/*
 * Keeps the Spring context in a static field once Spring injects it, so that code outside Spring
 * can fetch beans by name.
 */
package com.alnerex.sams.core.support.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 持有Spring上下文，供非Spring管理的代码按名称取bean
 */
public class ApplicationContextHelper implements ApplicationContextAware {

    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        context = applicationContext;
    }

    /**
     * The context stays null until setApplicationContext has run, so calls must come after Spring
     * has created this helper bean.
     */
    public static Object getBean(String name) {
        return context.getBean(name);
    }
}
