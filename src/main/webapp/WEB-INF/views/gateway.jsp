<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>项目概览</title></head>
<body>
<h3>项目：<s:property value="entity.proName"/>（<s:property value="entity.xmbs"/>）</h3>
<h4>进展数据</h4>
<table border="1">
    <tr><s:iterator value="gridShowFields"><th><s:property value="title"/></th></s:iterator></tr>
    <s:iterator value="progressData" var="e">
        <tr><s:iterator value="gridShowFields" var="f"><td><s:property value="#e[#f.name]"/></td></s:iterator></tr>
    </s:iterator>
</table>
<h4>最终数据</h4>
<s:if test="finalData != null">
    <table border="1">
        <s:iterator value="gridShowFields" var="f">
            <tr><th><s:property value="#f.title"/></th><td><s:property value="finalData[#f.name]"/></td></tr>
        </s:iterator>
    </table>
</s:if>
</body>
</html>
