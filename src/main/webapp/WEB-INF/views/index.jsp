<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>菜单</title></head>
<body>
<h3>功能模块</h3>
<ul>
    <s:iterator value="perms" var="p">
        <s:if test="#p == 'fcp'"><li><a href="batch.action?type=fcb">fcp</a></li></s:if>
        <s:else><li><a href="pro.action?type=<s:property value="#p"/>"><s:property value="#p"/></a></li></s:else>
    </s:iterator>
</ul>
</body>
</html>
