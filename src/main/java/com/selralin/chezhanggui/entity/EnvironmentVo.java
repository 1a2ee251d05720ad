/*
 * Plain entity holding one stored environment setting: a nullable Long id and the environment
 * string. It offers a no-argument constructor and a constructor that sets both fields.
 */
package com.selralin.chezhanggui.entity;

/**
 * 服务器环境配置（"正式" 或 "测试"），保存在表 ENVIRONMENT_VO 中
 */
public class EnvironmentVo {

    private Long id;
    private String environment;

    public EnvironmentVo() {
    }

    public EnvironmentVo(Long id, String environment) {
        this.id = id;
        this.environment = environment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }
}
