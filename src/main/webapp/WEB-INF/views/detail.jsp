<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>项目详情</title></head>
<body>
<h3>项目详情</h3>
<table border="1">
    <s:iterator value="fields.keySet()" var="k">
        <tr><th><s:property value="fields[#k]"/></th><td><s:property value="entity[#k]"/></td></tr>
    </s:iterator>
</table>
</body>
</html>
