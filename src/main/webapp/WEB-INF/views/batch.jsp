<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>批次列表</title></head>
<body>
<h3>批次列表：<s:property value="type"/></h3>
<p>可用操作：<s:iterator value="perms"><s:property/> </s:iterator></p>
<table border="1">
    <tr><s:iterator value="gridShowFields"><th><s:property value="title"/></th></s:iterator><th></th></tr>
    <s:iterator value="entities" var="e">
        <tr>
            <s:iterator value="gridShowFields" var="f"><td><s:property value="#e[#f.name]"/></td></s:iterator>
            <td>
                <a href="pro!list.action?type=<s:property value="proType"/>&id=<s:property value="#e.id"/>">项目</a>
                <a href="batch!mapInfo.action?type=<s:property value="type"/>&id=<s:property value="#e.id"/>">地图</a>
            </td>
        </tr>
    </s:iterator>
</table>
</body>
</html>
