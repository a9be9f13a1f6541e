<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>项目信息</title></head>
<body>
<h3>项目信息</h3>
<s:set var="query">type=<s:property value="type"/>&id=<s:property value="id"/></s:set>
<ul>
    <li><a href="pro!detail.action?<s:property value="#query"/>">详情</a></li>
    <li><a href="pro!basicInfo.action?<s:property value="#query"/>">基本信息</a></li>
    <li><a href="pro!mapInfo.action?<s:property value="#query"/>">地图</a></li>
</ul>
</body>
</html>
