<?php
$name = htmlspecialchars($_POST["name"] ?? "stranger");
echo "<p>Hello, $name!</p>";
