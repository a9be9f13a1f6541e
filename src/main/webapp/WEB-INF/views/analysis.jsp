<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>分析结果</title></head>
<body>
<h3>分析结果</h3>
<table border="1">
    <tr><s:iterator value="analysisFields"><th><s:property value="title"/></th></s:iterator></tr>
    <s:iterator value="analysisData" var="row">
        <tr><s:iterator value="analysisFields" var="f"><td><s:property value="#row[#f.field]"/></td></s:iterator></tr>
    </s:iterator>
</table>
</body>
</html>
