<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>项目列表</title></head>
<body>
<h3>项目列表：<s:property value="type"/></h3>
<p>可用操作：<s:iterator value="perms"><s:property/> </s:iterator></p>
<table border="1">
    <tr><s:iterator value="gridShowFields"><th><s:property value="title"/></th></s:iterator><th></th></tr>
    <s:iterator value="entities" var="e">
        <tr>
            <s:iterator value="gridShowFields" var="f"><td><s:property value="#e[#f.name]"/></td></s:iterator>
            <td><s:if test="type != 'sp'"><a href="pro!tabInfo.action?type=<s:property value="type"/>&id=<s:property value="#e.id"/>">查看</a></s:if></td>
        </tr>
    </s:iterator>
</table>
</body>
</html>
