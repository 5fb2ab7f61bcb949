let count = 0;
document.getElementById("counter").addEventListener("click", function () {
  count++;
  document.getElementById("count").textContent = count;
});
